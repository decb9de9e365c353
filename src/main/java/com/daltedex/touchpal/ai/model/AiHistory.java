package com.daltedex.touchpal.ai.model;

/** One request to the AI server and what came back, kept for the history list. */
public class AiHistory {
    private String request;
    private String path;
    private long requestDate;
    private String content;
    private String error;
    private int s;

    public AiHistory() {
    }

    public AiHistory(String path, String request, long requestDate, String content, String error, int status) {
        this.path = path;
        this.request = request;
        this.requestDate = requestDate;
        this.content = content;
        this.error = error;
        this.s = status;
    }

    public String getRequest() {
        return request;
    }

    public String getPath() {
        return path;
    }

    public long getRequestDate() {
        return requestDate;
    }

    public String getContent() {
        return content;
    }

    public String getError() {
        return error;
    }

    /** The HTTP status, or -1 when no answer came. */
    public int getS() {
        return s;
    }
}
