// Stand-in for the view options of the MFlisar changelog library's builder (library not served).
package app.options;

/**
 * What the renderer reads when it binds rows.
 */
public class ViewOptions {
    public boolean bulletsVisible = true;
}
