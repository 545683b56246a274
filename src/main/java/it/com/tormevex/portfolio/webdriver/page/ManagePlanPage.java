/*
 * Page object for the plan management screen, opened at a fixed relative address and treated as
 * loaded once the plans table is present. goToPlanBacklog reloads this screen, clicks the link in
 * a plan's title cell and binds the page class it is given. readPlanTitle reads the text of the
 * title cell.
 */
package it.com.tormevex.portfolio.webdriver.page;

import com.atlassian.pageobjects.elements.ElementBy;
import com.atlassian.pageobjects.elements.PageElement;
import com.atlassian.pageobjects.elements.query.TimedCondition;

import it.com.tormevex.portfolio.base.BasePortfolioPage;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ManagePlanPage extends BasePortfolioPage {

    private static final Logger LOGGER = LoggerFactory.getLogger(ManagePlanPage.class);
    
    private static final String URI = "/secure/PortfolioPlanManage.jspa";
    
    @ElementBy(className = "rm-table")
    protected PageElement managePlanContent;

    @ElementBy(cssSelector = "div.jpo-title-cell")
    protected PageElement planTitleCell;

    @ElementBy(cssSelector = "div.jpo-title-cell > a")
    protected PageElement planLink;

    public ManagePlanPage() {
        super();
    }

    public ManagePlanPage(final String planId) {
        super(planId);
    }

    @Override
    public TimedCondition isAt() {
        return managePlanContent.timed().isPresent();
    }

    @Override
    public String getUrl() {
        return URI;
    }

    public String readPlanTitle() {
        return this.planTitleCell.getText();
    }

    /**
     * The extra args are passed on to the bound page, for example a plan id for a page whose
     * constructor takes one.
     */
    public <T> T goToPlanBacklog(Class<T> pageClass, Object... args) {
        // Navigating here first means the plan link exists even if the browser is on another page
        // when this is called.
        this.pageBinder.navigateToAndBind(this.getClass());
        LOGGER.info(String.format("Navigating to page: %s", pageClass.getSimpleName()));
        this.planLink.click();
        return this.pageBinder.bind(pageClass, args);
    }
}
