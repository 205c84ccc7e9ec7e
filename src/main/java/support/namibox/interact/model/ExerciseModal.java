/*
 * Exercise data parsed from JSON, with fields named after its keys: the question, its options and
 * the score bands. Two exercises are equal when their ids match, so sets and maps treat them as
 * one whatever their other fields.
 */
package support.namibox.interact.model;

import java.util.List;

public class ExerciseModal {
    /**
     * id : 344
     * page : 3
     * page_no : 0
     * type : evaluation
     * score : 0
     * category : multi_learn
     * question : {"text_type":"image_url","text":"...","input_type":"audio_url","input":"...","attach_type":"audio_url","attach":"..."}
     * options : [{"content_type":"image_url","content":"...","is_correct":true},{"content_type":"image_url","content":"...","is_correct":false}]
     */

    public int id;
    public int page;
    public int page_no;
    public String type;
    public int score;
    public String category;
    public QuestionBean question;
    public List<OptionsBean> options;
    /**
     * Score bands, each mapping a minimum score to a class score, a star count and a description.
     */
    public List<ClassScoreConfig> class_score_configs;


    @Override
    public boolean equals(Object obj) {
        if (obj==null || !(obj instanceof ExerciseModal)) {
            return false;
        }
        return ((ExerciseModal) obj).id == id;
    }

    @Override
    public int hashCode() {
        // The id is its own hash, which agrees with equals comparing only the id.
        return id;
    }

    /**
     * Each question part is a content field paired with a *_type field that says how to read it,
     * such as image_url or audio_url.
     */
    public static class QuestionBean {
        /**
         * text_type : image_url
         * input_type : audio_url
         * attach_type : audio_url
         * reference_type : audio_url
         */

        public String text_type;
        public String text;
        public String input_type;
        public String input;
        public String attach_type;
        public String attach;
        public String reference_type;
        public String reference;
    }

    /**
     * One option's content, how to read it, and whether it is a right answer.
     */
    public static class OptionsBean {
        /**
         * content_type : image_url
         * is_correct : true
         */

        public String content_type;
        public String content;
        public boolean is_correct;
    }

    public static class ClassScoreConfig {
        /**
         * min_score : 100
         * class_score : 10
         * stars : 3
         * description : 激动人心
         */

        public int min_score;
        public int class_score;
        public int stars;
        public String description;
    }
}
