// Stand-in for an unnamed library type (obfuscated i4.n_2) that DownloadDispatcher only accepts as a constructor argument.
package i4;

public class n_2 {
}
