/*
 * Wraps the data element of a reply under the root datacontainer. JAXB fills the public field
 * directly, and the private constructor leaves creation to reflective unmarshalling.
 */
package it.com.tormevex.portfolio.rest.entities;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement (name = "datacontainer")
@XmlAccessorType (XmlAccessType.FIELD)
public class EntityCreationContainer
{
    @XmlElement
    public EntityCreationData data;

    private EntityCreationContainer()
    {
    }
}
