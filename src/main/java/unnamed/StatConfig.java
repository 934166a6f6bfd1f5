/*
 * One upload call per batch, taking the batch as a JSONObject.
 */
package unnamed;

import org.json.JSONObject;

/**
 * Where a batch of statistics is uploaded.
 */
interface StatConfig {

    void upload(JSONObject params);
}
