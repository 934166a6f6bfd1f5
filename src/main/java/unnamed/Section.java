/*
 * Plain mutable holder pairing a header with a list of menu entries. Both fields are null until
 * set, and the setters store the given references without copying.
 */
package unnamed;

import java.util.ArrayList;

public class Section {

    private ArrayList<MenuItem> entries;
    private SectionHeader header;

    public ArrayList<MenuItem> getEntries() {
        return entries;
    }

    public void setEntries(ArrayList<MenuItem> entries) {
        this.entries = entries;
    }

    public SectionHeader getHeader() {
        return header;
    }

    public void setHeader(SectionHeader header) {
        this.header = header;
    }
}
