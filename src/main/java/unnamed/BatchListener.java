/*
 * schedule is called with a trigger code when stored statistics await upload.
 */
package unnamed;

/**
 * Told when stored statistics wait for an upload.
 */
interface BatchListener {

    void schedule(int trigger);
}
