package com.radiantminds.roadmap.common.rest.entities.plans;

/**
 * Stand-in for the plan plug-in's plan-creation body, which Maven Central does not serve. Gson
 * writes its fields as the JSON that the plans resource reads.
 */
public class RestCreatePlanRequest {
	private final String name;

	private final String description;

	private final String issueSources;

	private final String planningUnit;

	private final String template;

	public RestCreatePlanRequest(String name, String description, String issueSources, String planningUnit,
			String template) {
		this.name = name;
		this.description = description;
		this.issueSources = issueSources;
		this.planningUnit = planningUnit;
		this.template = template;
	}
}
