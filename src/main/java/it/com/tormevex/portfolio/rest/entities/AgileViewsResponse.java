package it.com.tormevex.portfolio.rest.entities;

import it.com.tormevex.portfolio.rest.entities.agile.custom_fields.Views;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

/**
 * Binds the board list response. Each board is validated against the constraints of Views.
 */
public class AgileViewsResponse
{
    @NotNull
    @Valid
    private Views[] views;

    public Views[] getViews()
    {
        return views;
    }

    public void setViews(Views[] views)
    {
        this.views = views;
    }
}
