package u2;

import android.content.Context;

public abstract class a_2 extends d_2 implements b_2 {
    /**
     * Does nothing unless overridden.
     */
    @Override
    public void a(Context context, com.bumptech.glide.c_2 builder) {
    }

    /**
     * Returns true unless a subclass overrides it.
     */
    public boolean c() {
        return true;
    }
}
