/*
 * Page object for one plan's backlog, addressed by appending the plan id to a query string and
 * treated as loaded once the solution bar is present. editPlanName drives the edit dialog in a
 * fixed order: it opens the plan dropdown, picks that list's first entry, replaces the title and
 * description, then clicks the first footer button to submit. readPlanBacklogTitle reads the title
 * label shown on the page.
 */
package it.com.tormevex.portfolio.webdriver.page;

import com.atlassian.pageobjects.elements.ElementBy;
import com.atlassian.pageobjects.elements.PageElement;
import com.atlassian.pageobjects.elements.query.TimedCondition;

import it.com.tormevex.portfolio.base.BasePortfolioPage;

public class PlanBacklogPage extends BasePortfolioPage {

    /**
     * Kept so getUrl can build this plan's address.
     */
    private final String planId;
    
    private static final String URI = "/secure/PortfolioPlan.jspa?id=";
    
    @ElementBy(className = "rm-title-label")
    protected PageElement planTitle;

    @ElementBy(className = "rm-sb-content")
    protected PageElement solutionBar;

    @ElementBy(cssSelector = "button.rm-tools-dropdown.aui-button.rm-button-dropdown")
    protected PageElement planButton;

    /**
     * Relies on the edit entry being the first item of the list that planButton opens.
     */
    @ElementBy(cssSelector = "div.rm-controls-select-list > div:first-child")
    protected PageElement editButton;

    @ElementBy(cssSelector = "div.field-group.rm-title > input")
    protected PageElement titleInputField;

    @ElementBy(cssSelector = "div.field-group.rm-description > textarea")
    protected PageElement descriptionTextArea;

    /**
     * The first button in the dialog footer is used as the update action.
     */
    @ElementBy(cssSelector = "div.rm-dialog-content > form > div.rm-footer > button:first-of-type")
    protected PageElement editUpdateButton;

    public PlanBacklogPage(final String planId) {
        super(planId);
        this.planId = planId;
    }

    @Override
    public TimedCondition isAt() {
        return solutionBar.timed().isPresent();
    }

    @Override
    public String getUrl() {
        // For example, plan id "42" gives "/secure/PortfolioPlan.jspa?id=42".
        return URI + planId;
    }

    public String readPlanBacklogTitle() {
        return  planTitle.getText();
    }

    /**
     * Each step depends on the one before it: the dropdown must be open before its entry can be
     * clicked, and the dialog must be open before its fields exist.
     */
    public void editPlanName(final String newPlanName, final String newPlanDescription) {

        // click on plan drop down button
        planButton.click();

        // click on edit button
        editButton.click();

        // clear title field & add new title
        titleInputField.clear();
        // The field is cleared first so the new name replaces the old one instead of being
        // appended to it.
        titleInputField.type(newPlanName);

        // clear description text area & add new description
        descriptionTextArea.clear();
        // Same clear-then-type step, so the description is replaced as well.
        descriptionTextArea.type(newPlanDescription);

        // click on update button
        editUpdateButton.click();
    }


}
