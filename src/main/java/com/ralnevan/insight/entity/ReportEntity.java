package com.ralnevan.insight.entity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One crash report: its fields as JSON, with the header under "header".
 */
public class ReportEntity {
    private final JSONObject json = new JSONObject();

    public void put(String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public JSONObject toJson() {
        return json;
    }

    public void setHeader(Header header) {
        put("header", header.toJson());
    }
}
