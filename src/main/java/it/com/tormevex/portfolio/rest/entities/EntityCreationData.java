/*
 * Holds the id and version read from a data element, with both fields bound directly. A missing
 * version stays 0, the int default.
 */
package it.com.tormevex.portfolio.rest.entities;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement (name = "data")
@XmlAccessorType (XmlAccessType.FIELD)
public class EntityCreationData
{
    @XmlElement
    public String id;

    @XmlElement
    public int version;

    private EntityCreationData()
    {
    }
}
