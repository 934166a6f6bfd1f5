/*
 * Plain mutable holder for a title and its own list of menu entries. Fields start null, and the
 * setters keep the given references as they are.
 */
package unnamed;

import java.util.ArrayList;

public class SectionHeader {

    private String title;
    private ArrayList<MenuItem> entries;

    public String getTitle() {
        return title;
    }

    public ArrayList<MenuItem> getEntries() {
        return entries;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setEntries(ArrayList<MenuItem> entries) {
        this.entries = entries;
    }
}
