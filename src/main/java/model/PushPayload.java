package model;

import com.google.gson.reflect.TypeToken;

import app.globals.AppGlobals;

import java.util.Map;

/**
 * A push message's data: its type, and its title and content by language (each a JSON object in the message).
 */
public class PushPayload {
    /**
     * Filled by Gson by field name.
     */
    private String type;
    private String title;
    private String content;

    public String getType() {
        return type;
    }

    public Map<String, String> getTitle() {
        return byLanguage(title);
    }

    public Map<String, String> getContent() {
        return byLanguage(content);
    }

    /**
     * A null or absent field gives null; invalid JSON throws Gson's JsonSyntaxException.
     */
    private static Map<String, String> byLanguage(String json) {
        return AppGlobals.GSON.fromJson(json, new TypeToken<Map<String, String>>() {}.getType());
    }
}
