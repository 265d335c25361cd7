package model;

import java.util.Map;

/**
 * A push message's data: its type, and its title and content by language.
 */
public class PushPayload {
    private String type;
    private Map<String, String> title;
    private Map<String, String> content;

    public String getType() {
        return type;
    }

    public Map<String, String> getTitle() {
        return title;
    }

    public Map<String, String> getContent() {
        return content;
    }
}
