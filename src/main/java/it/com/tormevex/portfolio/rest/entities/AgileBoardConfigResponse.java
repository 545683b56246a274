/*
 * Holds the board configuration reply as mapped in AgileRestTest, where validation requires
 * currentViewConfig to be present and valid in its own right.
 */
package it.com.tormevex.portfolio.rest.entities;

import it.com.tormevex.portfolio.rest.entities.agile.custom_fields.CurrentViewConfig;
import it.com.tormevex.portfolio.rest.entities.agile.custom_fields.GlobalConfig;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

public class AgileBoardConfigResponse
{
    /**
     * Carries no constraint, so a null or incomplete value here causes no violation.
     */
    private GlobalConfig globalConfig;

    @NotNull
    @Valid
    private CurrentViewConfig currentViewConfig;

    public GlobalConfig getGlobalConfig()
    {
        return globalConfig;
    }

    public void setGlobalConfig(GlobalConfig globalConfig)
    {
        this.globalConfig = globalConfig;
    }

    public CurrentViewConfig getCurrentViewConfig()
    {
        return currentViewConfig;
    }

    public void setCurrentViewConfig(CurrentViewConfig currentViewConfig)
    {
        this.currentViewConfig = currentViewConfig;
    }

}
