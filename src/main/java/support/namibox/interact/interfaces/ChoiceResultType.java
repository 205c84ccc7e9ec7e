/*
 * Annotation kept only in source, with no members, marking choice result values.
 */
package support.namibox.interact.interfaces;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ChoiceResultType {
}
