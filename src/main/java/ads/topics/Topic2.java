/*
 * Immutable value made of a taxonomy version, a model version and a topic code. equals compares
 * all three numbers, and hashCode combines the same three, so the two methods agree. toString
 * lists the three values in a labelled form.
 */
package ads.topics;

import text.TextBuilder;

import app.util2.CommandFormatter;

public final class Topic2 {

    public final long taxonomyVersion;
    public final long modelVersion;
    public final int topicCode;

    public Topic2(
            final long taxonomyVersion,
            final long modelVersion,
            final int topicCode
    )
    {
        this.taxonomyVersion = taxonomyVersion;
        this.modelVersion = modelVersion;
        this.topicCode  = topicCode;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof Topic2)) {
            return false;
        }

        Topic2 rhs = (Topic2) o;
        return this.taxonomyVersion == rhs.taxonomyVersion
                && this.modelVersion == rhs.modelVersion
                && this.topicCode == rhs.topicCode;
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier fold over the three fields. Example: taxonomy 1, model 0, code 5
        // gives 1, then 31*1+0=31, then 31*31+5=966.
        int result = Long.hashCode(this.taxonomyVersion);
        result = 31 * result + Long.hashCode(this.modelVersion);
        result = 31 * result + Integer.hashCode(this.topicCode);
        return result;
    }

    @Override
    public String toString() {
        // The builder holds the labels and both versions. The topic code and the closing " }" are
        // handed to TextBuilder.appendTail to finish it.
        return CommandFormatter.join("Topic { ",
                TextBuilder.appendTail(new StringBuilder("TaxonomyVersion=")
                        .append(this.taxonomyVersion)
                        .append(", ModelVersion=")
                        .append(this.modelVersion)
                        .append(", TopicCode="),
                        this.topicCode,
                        " }"));
    }
}
