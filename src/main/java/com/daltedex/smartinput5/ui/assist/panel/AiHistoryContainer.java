/*
 * A popup panel that lists recorded AI request histories, newest data supplied by callers through
 * update. Each call to update rebuilds a shared list with a marker header at index 0 followed by
 * the given histories. The nested adapter reads that same list: it picks header or normal rows by
 * type, and for each normal row it shows the path, the raw request JSON and a text summary. A long
 * press on a normal row copies that row's request JSON to the clipboard. The close icon dismisses
 * the history window held by the engine's widget manager.
 */
package com.daltedex.smartinput5.ui.assist.panel;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daltedex.smartinput5.TPApplication;
import com.daltedex.smartinput5.engine.Engine;
import com.daltedex.smartinput5.ui.assist.adapter.AssistResourceProvider;
import com.daltedex.smartinput5.ui.control.ToastManager;
import com.daltedex.touchpal.ai.AiManager;
import com.daltedex.touchpal.ai.AiPreferenceStore;
import com.daltedex.touchpal.ai.model.AiHistory;
import com.daltedex.touchpal.ai.network.AiRequest;
import com.emoji.keyboard.touchpal.oppo.R;
import com.google.gson.Gson;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class AiHistoryContainer extends FrameLayout {
    private ImageView ivClose;
    private RecyclerView rvHistory;
    private View emptyView;
    private HistoryAdapter historyAdapter;
    /**
     * Backing list shared with the adapter; after a non-empty update it holds a header marker plus
     * the histories, so its size is the input size plus one.
     */
    private List<AiHistory> histories = new ArrayList<>();


    public AiHistoryContainer(@NonNull Context context) {
        this(context, null);
    }

    public AiHistoryContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AiHistoryContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The layout is inflated unattached and then added with explicit match-parent params so
        // that it fills this frame.
        View root = LayoutInflater.from(getContext()).inflate(R.layout.ai_history_container, this, false);
        addView(root, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        initViews(root);
        initRecyclerView();
    }

    private void initViews(View root) {
        ivClose = (ImageView) root.findViewById(R.id.iv_close);
        rvHistory = (RecyclerView) root.findViewById(R.id.rv_history);
        // Looked up on this container rather than on root, which works only because root was
        // already added as a child in init.
        emptyView = findViewById(R.id.fl_empty);
        ivClose.setImageDrawable(AssistResourceProvider.getInstance().getCloseIcon());
        ivClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Engine.getInstance().getWidgetManager().getAiHistoryWindow()
                        .dismiss();
            }
        });
    }

    public void initRecyclerView() {
        historyAdapter = new HistoryAdapter(getContext());
        rvHistory.setAdapter(historyAdapter);
        rvHistory.setLayoutManager(new LinearLayoutManager(getContext()));
    }


    /**
     * On null or empty input only the empty view is shown; the list and adapter keep their
     * previous rows. Otherwise, three histories become four rows (header plus three), and the view
     * scrolls back to the top.
     */
    public void update(List<AiHistory> histories) {
        if (histories == null || histories.isEmpty()) {
            setEmptyViewVisible(true);
        } else {
            setEmptyViewVisible(false);
            this.histories.clear();
            this.histories.add(0, new AiHistoryWrapper());//header
            this.histories.addAll(histories);
            historyAdapter.notifyDataSetChanged();
            rvHistory.scrollToPosition(0);
        }

    }

    /**
     * Marker type with no members; getItemViewType recognises the header row by checking
     * instanceof against it.
     */
    private class AiHistoryWrapper extends AiHistory {

    }

    private void setEmptyViewVisible(boolean isShow) {
        emptyView.setVisibility(isShow ? VISIBLE : GONE);
    }


    class HistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * View type codes returned by getItemViewType and read back in onCreateViewHolder.
         */
        private final static int HEADER = 1;
        private final static int NORMAL = 0;

        private DateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault());
        private Gson gson = new Gson();
        private LayoutInflater inflater;


        public HistoryAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }


        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            final View root = inflater.inflate(R.layout.history_item, parent, false);
            // Both row kinds inflate the same item layout; only the holder class differs, and
            // onBindViewHolder branches on it.
            return viewType == HEADER ? new HeaderHolder(root) : new ViewHolder(root);
        }

        @Override
        public int getItemViewType(int position) {
            return histories.get(position) instanceof AiHistoryWrapper ? HEADER : NORMAL;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof HeaderHolder) {
                ((HeaderHolder) holder).tvItem.setText(AiManager.getInstance().getHistoryTitle());
            } else {
                ViewHolder viewHolder = (ViewHolder) holder;
                AiHistory history = histories.get(position);


                // input stays null when the request is empty, cannot be parsed, or carries no
                // input, and then the Input line is left out of the summary.
                String input = null;
                StringBuffer requestStr = new StringBuffer();
                try {
                    if (!TextUtils.isEmpty(history.getRequest())) {
                        AiRequest request = gson.fromJson(history.getRequest(), AiRequest.class);

                        if (request != null) {
                            input = request.getInput() == null ? null : request.getInput().getText();
                        }
                    }
                } catch (Exception e) {
                }
                if (!TextUtils.isEmpty(input)) {
                    input = "Input : " + input + "\n";
                }

                if (!TextUtils.isEmpty(history.getPath())) {
                    // Because the header takes position 0, the first history is numbered 1, e.g.
                    // position 3 with path "/x" shows "3、Request:" then "Path : /x".
                    String p = position + "、Request:\nPath : " + history.getPath();
                    viewHolder.tvPath.setVisibility(View.VISIBLE);
                    viewHolder.tvPath.setText(p);
                } else {
                    viewHolder.tvPath.setVisibility(View.GONE);
                }
                viewHolder.tvReqJson.setVisibility(View.VISIBLE);
                viewHolder.tvReqJson.setText(history.getRequest());
                // The request date is read as epoch milliseconds and formatted with the pattern
                // above in the device locale. The summary lists Date, then the optional Input
                // line, then the response content, the error and the s value.
                requestStr.append("Date : ").append(format.format(new Date(history.getRequestDate())))
                        .append("\n")
                        .append(TextUtils.isEmpty(input) ? "" : input)
                        .append("Response : \n")
                        .append(history.getContent())
                        .append(history.getError())
                        .append(", s: ").append(history.getS());

                viewHolder.tvItem.setText(requestStr.toString());

            }
        }

        @Override
        public int getItemCount() {
            // Counts the header row too, since it lives in the same list.
            return histories.size();
        }


        public class ViewHolder extends RecyclerView.ViewHolder implements View.OnLongClickListener {
            TextView tvItem;
            TextView tvReqJson;
            TextView tvPath;

            public ViewHolder(View itemView) {
                super(itemView);
                tvItem = (TextView) itemView.findViewById(R.id.tv_item);
                tvReqJson = (TextView) itemView.findViewById(R.id.tv_request_json);
                tvPath = (TextView) itemView.findViewById(R.id.tv_request_path);

                // HeaderHolder inherits this listener as well; onLongClick is what filters the
                // header out.
                itemView.setOnLongClickListener(this);
            }

            @Override
            public boolean onLongClick(View v) {
                boolean consumed = false;
                int p = getAdapterPosition();
                // Position 0 is the header, and getAdapterPosition returns a negative value when
                // the holder is not bound, so both cases leave the event unconsumed.
                if (p > 0) {
                    copy2Clipboard(histories.get(p));
                    consumed = true;
                }
                return consumed;
            }
        }

        private class HeaderHolder extends ViewHolder {

            public HeaderHolder(View itemView) {
                super(itemView);
            }
        }


        /**
         * Stores the request JSON in the preference store under a fixed key, then puts it on the
         * clipboard and shows a toast. Any throwable is dropped, and since the toast comes last,
         * no toast appears if an earlier step fails.
         */
        private void copy2Clipboard(AiHistory history) {
            try {
                String json = history.getRequest();
                AiPreferenceStore.getInstance().putString("clipboard_black_after_copy", json);

                Engine.getInstance().getClipboardManager().setText(TPApplication.getAppContext(), json);

                ToastManager.getInstance().showToast("Copy success");
            } catch (Throwable e) {
            }
        }


    }


}
