/*
 * Groups the identifiers and names that tie epic and story issue types to their fields: colour,
 * label, link and status, plus one status value id. All ten properties are strings with one getter
 * and one setter each, stored exactly as given and null until set. No method relates one property
 * to another, so keeping an id and its matching name consistent is left to whoever fills the
 * object.
 */
package it.com.tormevex.portfolio.rest.entities.agile.custom_fields;

public class EpicConfig {
    private String epicColorFieldId;
    private String epicLabelFieldId;
    /**
     * Issue types are held twice, by name here and by id in epicIssueTypeId, and story types
     * likewise; each setter updates only its own copy.
     */
    private String epicIssueTypeName;
    private String storyIssueTypeId;
    /**
     * The epic link field is also kept both by name and by id (epicLinkFieldId), with no check
     * that the two describe the same field.
     */
    private String epicLinkFieldName;
    private String epicStatusDoneValueId;
    private String storyIssueTypeName;
    private String epicLinkFieldId;
    private String epicIssueTypeId;
    private String epicStatusFieldId;

    public String getEpicColorFieldId() {
        return epicColorFieldId;
    }

    public void setEpicColorFieldId(String epicColorFieldId) {
        this.epicColorFieldId = epicColorFieldId;
    }

    public String getEpicLabelFieldId() {
        return epicLabelFieldId;
    }

    public void setEpicLabelFieldId(String epicLabelFieldId) {
        this.epicLabelFieldId = epicLabelFieldId;
    }

    public String getEpicIssueTypeName() {
        return epicIssueTypeName;
    }

    public void setEpicIssueTypeName(String epicIssueTypeName) {
        this.epicIssueTypeName = epicIssueTypeName;
    }

    public String getStoryIssueTypeId() {
        return storyIssueTypeId;
    }

    public void setStoryIssueTypeId(String storyIssueTypeId) {
        this.storyIssueTypeId = storyIssueTypeId;
    }

    public String getEpicLinkFieldName() {
        return epicLinkFieldName;
    }

    public void setEpicLinkFieldName(String epicLinkFieldName) {
        this.epicLinkFieldName = epicLinkFieldName;
    }

    public String getEpicStatusDoneValueId() {
        return epicStatusDoneValueId;
    }

    public void setEpicStatusDoneValueId(String epicStatusDoneValueId) {
        this.epicStatusDoneValueId = epicStatusDoneValueId;
    }

    public String getStoryIssueTypeName() {
        return storyIssueTypeName;
    }

    public void setStoryIssueTypeName(String storyIssueTypeName) {
        this.storyIssueTypeName = storyIssueTypeName;
    }

    public String getEpicLinkFieldId() {
        return epicLinkFieldId;
    }

    public void setEpicLinkFieldId(String epicLinkFieldId) {
        this.epicLinkFieldId = epicLinkFieldId;
    }

    public String getEpicIssueTypeId() {
        return epicIssueTypeId;
    }

    public void setEpicIssueTypeId(String epicIssueTypeId) {
        this.epicIssueTypeId = epicIssueTypeId;
    }

    public String getEpicStatusFieldId() {
        return epicStatusFieldId;
    }

    public void setEpicStatusFieldId(String epicStatusFieldId) {
        this.epicStatusFieldId = epicStatusFieldId;
    }
}
