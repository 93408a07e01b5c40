// Stand-in for the install referrer service interface (obfuscated p0): a marker type.
package com.google.android.gms.internal.measurement;

public interface p0 {
}
