// The client's cookie mode (Settings2.sharedConfig): whether TextureFactory.setDateCookie writes its cookie; written from its callers.
package unnamed;

/**
 * The value of Settings2.sharedConfig that ModelBounds.getSharedConfig hands out. setDateCookie
 * writes its day-count cookie into the hosting page unless the mode is DISABLED.
 */
public final class Constants4 {

    /** Cookies are written (the mode the client starts in). */
    public static final Constants4 ENABLED = new Constants4(0);

    /** No cookie is written. */
    public static final Constants4 DISABLED = new Constants4(1);

    /**
     * The mode's id: 0 for ENABLED, 1 for DISABLED.
     */
    public final int id;

    /**
     * No equals is defined, so modes are compared by identity or by id.
     */
    Constants4(int id) {
        this.id = id;
    }
}
