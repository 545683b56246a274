/*
 * Describes a user through a login name, a display name, an avatar address and five capability
 * values, all held as strings. Each property has one getter and one setter that store and return
 * the value unchanged, so a capability that was never set reads as null rather than false.
 */
package it.com.tormevex.portfolio.rest.entities.agile.custom_fields;

public class UserConfig {
    /**
     * This and the other capability fields are strings with no default, so a value may be null,
     * "true", "false" or any other text.
     */
    private String canCreateProject;
    private String canCreateIssue;
    private String hasProjectsAccessible;
    private String avatarUrl;
    /**
     * name and displayName are separate fields; setting one never changes the other.
     */
    private String name;
    private String hasFiltersAccessible;
    private String canCreateBoard;
    private String displayName;

    public String getCanCreateProject() {
        return canCreateProject;
    }

    public void setCanCreateProject(String canCreateProject) {
        this.canCreateProject = canCreateProject;
    }

    public String getCanCreateIssue() {
        return canCreateIssue;
    }

    public void setCanCreateIssue(String canCreateIssue) {
        this.canCreateIssue = canCreateIssue;
    }

    public String getHasProjectsAccessible() {
        return hasProjectsAccessible;
    }

    public void setHasProjectsAccessible(String hasProjectsAccessible) {
        this.hasProjectsAccessible = hasProjectsAccessible;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHasFiltersAccessible() {
        return hasFiltersAccessible;
    }

    public void setHasFiltersAccessible(String hasFiltersAccessible) {
        this.hasFiltersAccessible = hasFiltersAccessible;
    }

    public String getCanCreateBoard() {
        return canCreateBoard;
    }

    public void setCanCreateBoard(String canCreateBoard) {
        this.canCreateBoard = canCreateBoard;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }
}
