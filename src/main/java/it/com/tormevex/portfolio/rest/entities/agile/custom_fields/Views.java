/*
 * Describes one board view with an id, a name, edit and sprint flags, an optional filter and board
 * admins. The id and name carry @NotNull, so a validator rejects the object when either is
 * missing.
 */
package it.com.tormevex.portfolio.rest.entities.agile.custom_fields;

import javax.validation.constraints.Min;
import javax.validation.constraints.NotNull;

public class Views {

    @NotNull
    @Min(0)
    private String id;

    private BoardAdmins boardAdmins;

    @NotNull
    private String name;

    private boolean canEdit;

    private Filter filter;

    @NotNull
    private boolean sprintSupportEnabled;

    /**
     * The no-argument constructor leaves every reference null and both flags false, so the object
     * can be created empty and then filled through its setters.
     */
    public Views() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public BoardAdmins getBoardAdmins() {
        return boardAdmins;
    }

    public void setBoardAdmins(BoardAdmins boardAdmins) {
        this.boardAdmins = boardAdmins;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean getCanEdit() {
        return canEdit;
    }

    public void setCanEdit(boolean canEdit) {
        this.canEdit = canEdit;
    }

    public Filter getFilter() {
        return filter;
    }

    public void setFilter(Filter filter) {
        this.filter = filter;
    }

    public boolean getSprintSupportEnabled() {
        return sprintSupportEnabled;
    }

    public void setSprintSupportEnabled(boolean sprintSupportEnabled) {
        this.sprintSupportEnabled = sprintSupportEnabled;
    }
}
