/*
 * report adds one named event; flush pushes out what has gathered.
 */
package unnamed;

import org.json.JSONObject;

/**
 * Takes statistics events for the upload.
 */
interface StatSink {

    void report(String eventName, JSONObject properties);

    void flush();
}
