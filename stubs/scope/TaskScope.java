// Stand-in for kotlinx.coroutines.CoroutineScope (renamed scope.TaskScope): a cast target only.
package scope;

public interface TaskScope {
}
