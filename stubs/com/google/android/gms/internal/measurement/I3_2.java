// Stand-in for GMS measurement's bundle receiver interface (obfuscated I3_2).
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

public interface I3_2 {
    void a(Bundle bundle);
}
