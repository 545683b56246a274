/*
 * Carries the seven settings for a sample agile project: lead user name, whether to include sample
 * data, workflow option, preset, board name, project name and key. All seven are set together by
 * the only constructor, and the setters let a caller change any of them afterwards. Nothing checks
 * the values, so null strings pass through unchanged.
 */
package it.com.tormevex.portfolio.rest.entities;

public class AgileSampleProjectRequest
{
    private String projectLeadUserName;
    private boolean sampleData;
    private String workflowOption;
    private String preset;
    private String boardName;
    private String projectName;
    private String projectKey;

    public AgileSampleProjectRequest(String projectLeadUserName, boolean sampleData, String workflowOption, String preset, String boardName, String projectName, String projectKey)
    {
        this.projectLeadUserName = projectLeadUserName;
        this.sampleData = sampleData;
        this.workflowOption = workflowOption;
        this.preset = preset;
        this.boardName = boardName;
        this.projectName = projectName;
        this.projectKey = projectKey;
    }

    public String getProjectLeadUserName()
    {
        return projectLeadUserName;
    }

    public void setProjectLeadUserName(String projectLeadUserName)
    {
        this.projectLeadUserName = projectLeadUserName;
    }

    /**
     * The boolean getter uses the get prefix rather than is; bean tools that find properties by
     * getter name still see sampleData through it.
     */
    public boolean getSampleData()
    {
        return sampleData;
    }

    public void setSampleData(boolean sampleData)
    {
        this.sampleData = sampleData;
    }

    public String getWorkflowOption()
    {
        return workflowOption;
    }

    public void setWorkflowOption(String workflowOption)
    {
        this.workflowOption = workflowOption;
    }

    public String getPreset()
    {
        return preset;
    }

    public void setPreset(String preset)
    {
        this.preset = preset;
    }

    public String getBoardName()
    {
        return boardName;
    }

    public void setBoardName(String boardName)
    {
        this.boardName = boardName;
    }

    public String getProjectName()
    {
        return projectName;
    }

    public void setProjectName(String projectName)
    {
        this.projectName = projectName;
    }

    public String getProjectKey()
    {
        return projectKey;
    }

    public void setProjectKey(String projectKey)
    {
        this.projectKey = projectKey;
    }
}
