/*
 * Single-method callback that receives one untyped result value.
 */
package app.measurement;

public interface ResultConsumer {
    void accept(Object value);
}
