/*
 * Callable variant with an untyped Object result and no added members.
 */
package app.measurement;

import java.util.concurrent.Callable;

public interface ResultCallable extends Callable<Object> {
}
