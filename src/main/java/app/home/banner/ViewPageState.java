/*
 * Holds a current page index, which starts at Integer.MAX_VALUE, and a locked flag, each with a
 * plain getter and setter.
 */
package app.home.banner;

public class ViewPageState {
    public int currentPage = Integer.MAX_VALUE;
    public boolean locked;

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }
}
