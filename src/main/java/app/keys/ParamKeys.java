package app.keys;

import app.params.ParamKey;

/**
 * Nothing here references the instances, so any effect comes from the ParamKey constructor alone.
 */
public final class ParamKeys {
    // The keys are only constructed when the class loads; no reference is kept.
    static {
        new ParamKey("threadLocalEcImplicitlyCa");
        new ParamKey("ecImplicitlyCa");
        new ParamKey("threadLocalDhDefaultParams");
        new ParamKey("DhDefaultParams");
        new ParamKey("acceptableEcCurves");
        new ParamKey("additionalEcParameters");
    }
}
