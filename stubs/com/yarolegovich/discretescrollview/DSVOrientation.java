// Stand-in for the DiscreteScrollView library (com.yarolegovich, not served by Maven Central): only the members this project calls.
package com.yarolegovich.discretescrollview;

public enum DSVOrientation {
    HORIZONTAL,
    VERTICAL
}
