/*
 * Declares a method that returns a Resolver given a Context, a login string and an IdResolver.
 */
package app.resolve;

import android.content.Context;

public interface ResolverProvider {
    Resolver wrapResolver(Context context, String originalLogin, IdResolver originalResolver);
}
