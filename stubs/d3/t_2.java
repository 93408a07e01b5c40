// Stand-in for kotlinx.coroutines.CoroutineScope (obfuscated d3.t_2): only the members the project calls.
package d3;

public interface t_2 {
}
