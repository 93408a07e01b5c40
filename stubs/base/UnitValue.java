// Stand-in for kotlin.Unit (renamed base.UnitValue): only the members the project calls.
package base;

public final class UnitValue {
    public static final kotlin.Unit INSTANCE = kotlin.Unit.INSTANCE;

    private UnitValue() {
    }
}
