/*
 * Annotation kept only in source, with no members, marking evaluation result values.
 */
package support.namibox.interact.interfaces;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface EvaluationResultType {

}
