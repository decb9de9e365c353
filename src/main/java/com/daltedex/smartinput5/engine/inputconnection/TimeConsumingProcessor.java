package com.daltedex.smartinput5.engine.inputconnection;

import android.os.Handler;
import android.os.HandlerThread;

import com.daltedex.smartinput.utilities.Logger;

/**<p>A task processor, which posts a calculation to a given handler and takes responsibility
 * to check timeout for a task.</p>
 *
 *<p>If total cost time of a task exceeds the timeout, its result will be discarded, instead
 * of waiting for it indefinitely.</p>
 *
 * <p><em>How to use</em>:
 * <ul>
 *     <li>
 *         Call getInst(), getting singleton.
 *     </li>
 *     <li>
 *         Implement ITimeConsumingTask, overriding unimplemented methods of this interface.
 *     </li>
 *     <li>
 *         Call execute() on the instance of this singleton.
 *     </li>
 * </ul>
 *
 * <p>A task that has been discarded after timeout may still finish its calculation in the background.</p>
 */
public class TimeConsumingProcessor
{
    private static final String TAG = "TimeConsumingProcessor";

    /**
     * Background calculation.
     * First, implement method doCalculateInBackground(). Notice that the implementation
     * <em>should be thread safe</em>.
     * Then implement onCalculationFinished(), onCalculationDiscarded(), which responds the result
     * to the owner which contains the task, or handle the case the whole task is discarded.
     */
    public interface ITimeConsumingTask
    {
        /**
         * <p>Containing the main work for calculation,
         * which may not be finished in a relatively little time.</p>
         * @return Result of calculation, Any type of object.
         */
        Object doCalculateInBackground();

        /** <p>Responsible for telling the caller the result, on the calling thread.</p>
         *
         * @param result Can be null.
         */
        void onCalculationFinished(Object result);

        /**<p>Calls when the task being discarded. May be caused by timeout.</p>*/
        void onCalculationDiscarded();
    }

    /** Synchronize the foreground and background threads.*/
    class ExecuteCallBak {
        /**
         * Read and written only while holding the mCallBack monitor.
         */
        boolean mHasResult;

        private ExecuteCallBak() {}

        /** Blocks the calling thread until the background calculation notifies or the timeout is reached.
         *
         * @param maxTimeSpan Max time in ms this method will block (timeout value).
         * @return true, This operation didn't time out. False, This operation time outed.
         */
        boolean waitForQueryingResult(long maxTimeSpan) {
            long timeOutmoment = System.currentTimeMillis() + maxTimeSpan;
            while (!mHasResult) {
                long remainWait = timeOutmoment - System.currentTimeMillis();
                if (remainWait > 0) {
                    try {
                        mCallBack.wait(remainWait);
                    } catch (InterruptedException ex) {
                        // Keep waiting until the result arrives or the timeout is reached.
                    }
                } else {
                    Logger.d(TAG, "Time out when querying result: max time = " + maxTimeSpan);
                    return false;
                }
            }

            return true;
        }
    }
    ExecuteCallBak mCallBack = new ExecuteCallBak();
    /** Stores the result of the background calculation. */
     Object mResult = null;
    /** The runnable of the task the caller is currently waiting for. Guarded by mCallBack. */
    private Runnable mPending = null;

    private static TimeConsumingProcessor sIns ;
    private HandlerThread mThread = new HandlerThread("TimeConsumingThread");
    private Handler mHandler;
    private boolean mIsRunning;

    /**
     * Tasks run on the given handler's thread; mThread is only started here and quit in onDestroy.
     */
    private TimeConsumingProcessor(Handler handler) {
        mThread.start();
        mHandler = handler;
    }

    /** <p>Gets the only one instance of this class.
     *
     * @param handler The handler the calculation task is posted to. Only used when the instance is created.
     * @return Instance of this class.*/
    public static synchronized TimeConsumingProcessor getInst(Handler handler){
        if(null == sIns){
            sIns = new TimeConsumingProcessor(handler);
        }

        return sIns;
    }

    /**
     * Execute calculation immediately on the caller thread or through the handler
     * depends on his parameters.
     *
     * @param task The task to run. May be null.
     * @param maxTimeSpan If the task is posted to the handler, this is the maximal
     * time the caller will wait for the result. If it is exceeded, onCalculationDiscarded will be called.
     * If it is less than or equal to 0, the task is discarded without running.
     * @param async Run task through the handler (true) or synchronously on the caller thread (false).
     */
    public void execute(final ITimeConsumingTask task, long maxTimeSpan, boolean async){
        // Synchronous mode ignores maxTimeSpan and never reports a discard. A null task does
        // nothing.
        if(!async){//run synchronous.
            if(null != task){
                task.onCalculationFinished(task.doCalculateInBackground());
            }
        }else if(maxTimeSpan <= 0 && null != task){
            task.onCalculationDiscarded();
        }else{
            synchronized (mCallBack){
                //Only one task is allowed to run at the same time.
                if(isRunningInBackground() && null != task){
                    task.onCalculationDiscarded();
                }else{
                    // Reset under the lock so a result left by an earlier task is not reported for
                    // this one.
                    mCallBack.mHasResult = false;
                    mResult = null;
                    Runnable r = new Runnable() {
                        @Override
                        public void run() {
                            setRunning(true);
                            Object result = null;
                            if(null != task){
                                // The result is published under the lock below, only if this
                                // runnable still belongs to the waiting caller.
                                result =  task.doCalculateInBackground();
                            }

                            synchronized (mCallBack){//set valid
                                if(mPending == this){
                                    mResult = result;
                                    mCallBack.mHasResult = true;
                                }
                                setRunning(false);
                                mCallBack.notifyAll();//Notify the waiting caller.
                            }
                        }
                    };

                    // With no handler, as after onDestroy, nothing runs, and the caller blocks for
                    // the whole maxTimeSpan before discarding.
                    mPending = r;
                    if(null != mHandler){
                        mHandler.post(r);
                    }

                    // The caller owns mCallBack except while inside wait(), so other execute calls
                    // queue on the lock until this one finishes.
                    if(mCallBack.waitForQueryingResult(maxTimeSpan)){//set result when there are result exists.
                        if(null != task){
                            task.onCalculationFinished(mResult);
                        }
                    }else{//discard the task when time out.
                        if(null != task){
                            task.onCalculationDiscarded();
                        }
                    }
                }
            }
        }
    }

    final void setRunning(boolean flag){
        mIsRunning = flag;
    }

    public boolean isRunningInBackground(){
        return mIsRunning;
    }

    /**
     * Drops pending tasks and the singleton; the next getInst builds a new instance with the
     * handler it is given.
     */
    public void onDestroy(){
        if(null != mThread){
            mThread.getLooper().quit();
        }

        if(null != mHandler){
            mHandler.removeCallbacksAndMessages(null);
        }

        mHandler = null;
        sIns = null;
    }
}
