package menu;

/**
 * One entry of the home side menu: its title, the "screen" extra of the MoreActivity it opens and
 * whether it shows as checked. Fields are public so the presenter's filters can read and set them.
 */
public final class MenuItem {
    public int titleResId;
    public int screen;
    public boolean checked;

    public MenuItem(int titleResId, int screen) {
        this.titleResId = titleResId;
        this.screen = screen;
    }
}
