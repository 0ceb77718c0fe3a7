package imaging;

import com.bumptech.glide.request.RequestOptions;

/**
 * Glide request options the info dialog applies to the type icon (the defaults).
 */
public final class GlideTransforms {
    public static final RequestOptions DEFAULT = new RequestOptions();

    private GlideTransforms() {
    }
}
