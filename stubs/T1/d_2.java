// Stand-in for a dialog callback interface (obfuscated T1.d_2): the project calls none of its members.
package T1;

public interface d_2 {
}
