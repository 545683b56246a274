/*
 * Maps one plan element or JSON object to its id alone. Jackson skips every other property instead
 * of failing, and JAXB binds the public field directly.
 */
package it.com.tormevex.portfolio.rest.entities;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@XmlRootElement (name = "plan")
@XmlAccessorType (XmlAccessType.FIELD)
@JsonIgnoreProperties (ignoreUnknown = true)
public class Plan
{
    @XmlElement
    public String id;

}
