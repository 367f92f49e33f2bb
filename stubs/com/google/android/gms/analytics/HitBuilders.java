/*
 * Stand-in for Google Analytics' hit builders (a tracking service that is not rebuilt here):
 * each builds the map of fields that Tracker.send logs.
 */
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {

    public static class EventBuilder {
        private final Map<String, String> fields = new HashMap<String, String>();

        public EventBuilder() {
            // This stub keys fields by plain words such as type, category and label, unlike the
            // Google Analytics library, whose builders use ampersand-prefixed measurement-protocol
            // parameter keys.
            fields.put("type", "event");
        }

        public EventBuilder setCategory(String category) {
            fields.put("category", category);
            return this;
        }

        public EventBuilder setAction(String action) {
            fields.put("action", action);
            return this;
        }

        public EventBuilder setLabel(String label) {
            fields.put("label", label);
            return this;
        }

        public Map<String, String> build() {
            return new HashMap<String, String>(fields);
        }
    }

    public static class TimingBuilder {
        private final Map<String, String> fields = new HashMap<String, String>();

        public TimingBuilder() {
            fields.put("type", "timing");
        }

        public TimingBuilder setCategory(String category) {
            fields.put("category", category);
            return this;
        }

        public TimingBuilder setVariable(String variable) {
            fields.put("variable", variable);
            return this;
        }

        public TimingBuilder setValue(long value) {
            fields.put("value", String.valueOf(value));
            return this;
        }

        public TimingBuilder setLabel(String label) {
            fields.put("label", label);
            return this;
        }

        public Map<String, String> build() {
            return new HashMap<String, String>(fields);
        }
    }

    public static class ScreenViewBuilder {
        public Map<String, String> build() {
            Map<String, String> fields = new HashMap<String, String>();
            fields.put("type", "screenview");
            return fields;
        }
    }
}
