/*
 * Glide app module that leaves builder options unchanged; its c() always returns true.
 */
package u2;

import android.content.Context;

public abstract class a_2 extends com.bumptech.glide.module.AppGlideModule {
    @Override
    public void applyOptions(Context context, com.bumptech.glide.GlideBuilder builder) {
    }

    public boolean c() {
        return true;
    }
}
