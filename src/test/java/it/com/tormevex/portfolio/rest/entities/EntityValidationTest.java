/*
 * Each test has the AnsweringServer answer with a JSON text, lets ODACHttpClient.get map that text
 * onto a response entity, and runs Bean Validation on the result. It then compares the set of
 * violated property paths with the expected set, where an empty set means the entity passes.
 */
package it.com.tormevex.portfolio.rest.entities;

import static org.junit.Assert.assertEquals;

import it.com.tormevex.portfolio.http.AnsweringServer;
import it.com.tormevex.portfolio.http.ODACHttpClient;

import java.util.Set;
import java.util.stream.Collectors;

import javax.validation.Validation;
import javax.validation.Validator;

import org.junit.Rule;
import org.junit.Test;

/**
 * Maps JSON to the entities as the suite does, through ODACHttpClient, and checks their constraints.
 */
public class EntityValidationTest
{
    /**
     * Built once and shared by all tests; a Validator from the default factory can be reused
     * across calls.
     */
    private static final Validator VALIDATOR = Validation.buildDefaultValidatorFactory().getValidator();

    /**
     * The seven fields that AgileCustomFieldsResponse requires, each given as an object. Taking
     * out any single one should name only that field.
     */
    private static final String ALL_FIELDS = "{\"storyPointsField\":{\"id\":\"customfield_10002\"},\"epicNameField\":{},"
            + "\"epicLinkField\":{},\"epicColorField\":{},\"epicStatusField\":{},\"rankField\":{},\"sprintField\":{}}";

    @Rule
    public final AnsweringServer server = new AnsweringServer();

    @Test
    public void customFieldsNeedEveryField()
    {
        assertEquals(Set.of(), violations(ALL_FIELDS, AgileCustomFieldsResponse.class));
        // The replace removes the entry together with its trailing comma, so the JSON stays well
        // formed.
        assertEquals(Set.of("epicNameField"),
                violations(ALL_FIELDS.replace("\"epicNameField\":{},", ""), AgileCustomFieldsResponse.class));
    }

    @Test
    public void boardConfigNeedsViewConfigWithEstimationStatistic()
    {
        assertEquals(Set.of(), violations("{\"globalConfig\":{\"dateFormat\":\"d/M\"},"
                + "\"currentViewConfig\":{\"id\":\"1\",\"estimationStatistic\":{\"name\":\"Story Points\"}}}",
                AgileBoardConfigResponse.class));
        // A missing currentViewConfig is reported on that path alone, because cascaded validation
        // does not descend into a null value.
        assertEquals(Set.of("currentViewConfig"),
                violations("{\"globalConfig\":{}}", AgileBoardConfigResponse.class));
        // Here globalConfig is absent and still gives no violation. The nested path shows that
        // validation cascades into currentViewConfig.
        assertEquals(Set.of("currentViewConfig.estimationStatistic"),
                violations("{\"currentViewConfig\":{\"id\":\"1\"}}", AgileBoardConfigResponse.class));
    }

    @Test
    public void boardListNeedsNamedBoardsWithNonNegativeIds()
    {
        assertEquals(Set.of(), violations("{\"views\":[{\"id\":\"1\",\"name\":\"Board\"}]}", AgileViewsResponse.class));
        assertEquals(Set.of("views[0].name"), violations("{\"views\":[{\"id\":\"1\"}]}", AgileViewsResponse.class));
        // The path carries the array index, so the second board's id of -1 is reported as views[1]
        // while the valid first board adds nothing.
        assertEquals(Set.of("views[1].id"), violations(
                "{\"views\":[{\"id\":\"1\",\"name\":\"A\"},{\"id\":\"-1\",\"name\":\"B\"}]}", AgileViewsResponse.class));
    }

    /**
     * The toString of the path gives forms such as "views[0].name". Collecting them into a Set
     * drops order and duplicates, so each test compares names only.
     */
    private <T> Set<String> violations(String json, Class<T> entity)
    {
        server.answer(200, json);
        return VALIDATOR.validate(ODACHttpClient.get(server.url(), entity)).stream()
                .map(violation -> violation.getPropertyPath().toString()).collect(Collectors.toSet());
    }
}
