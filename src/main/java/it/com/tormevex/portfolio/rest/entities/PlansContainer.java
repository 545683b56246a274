/*
 * Maps the planscontainer root to a list of Plan entries under collection. Unknown JSON properties
 * are ignored, and the list stays null when the reply has no collection.
 */
package it.com.tormevex.portfolio.rest.entities;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@XmlRootElement (name = "planscontainer")
@XmlAccessorType (XmlAccessType.FIELD)
@JsonIgnoreProperties (ignoreUnknown = true)
public class PlansContainer
{
    @XmlElement
    public List<Plan> collection;

}
