/*
 * Declares two lookups that return an int id for a Context and name.
 */
package app.resolve;

import android.content.Context;

public interface IdResolver {
    int lookupId(Context context, String resourceName);
    int lookupIdWithFlag(Context context, String name, boolean flag);
}
