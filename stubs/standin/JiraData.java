package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The Jira stand-in's data, held in memory: projects with their issues, boards and sprints, issue
 * links and plans. The server calls it from one thread at a time.
 */
class JiraData {
	private static final String STORY_POINTS = "customfield_10002";

	/** id, name and icon of the issue types that a new Jira has */
	private static final String[][] ISSUE_TYPES = { { "10000", "Epic", "epic" }, { "10001", "Story", "story" },
			{ "10002", "Task", "task" }, { "10003", "Bug", "bug" } };

	/** id, name, inward and outward text of the link types that a new Jira has */
	private static final String[][] LINK_TYPES = { { "10000", "Blocks", "is blocked by", "blocks" },
			{ "10001", "Cloners", "is cloned by", "clones" }, { "10002", "Duplicate", "is duplicated by", "duplicates" },
			{ "10003", "Relates", "relates to", "relates to" } };

	/** the Agile custom fields by the names that the customfields resource gives them */
	private static final String[][] AGILE_FIELDS = { { "storyPointsField", STORY_POINTS, "Story Points" },
			{ "epicNameField", "customfield_10004", "Epic Name" }, { "epicLinkField", "customfield_10005", "Epic Link" },
			{ "epicColorField", "customfield_10006", "Epic Color" },
			{ "epicStatusField", "customfield_10007", "Epic Status" }, { "rankField", "customfield_10008", "Rank" },
			{ "sprintField", "customfield_10001", "Sprint" } };

	private static final String[] SPRINT_STATES = { "CLOSED", "CLOSED", "ACTIVE" };

	/** A sample issue: its type (index into ISSUE_TYPES), points, sprint (-1: backlog) and whether done. */
	private record Sample(String summary, int type, int points, int sprint, boolean done) {
	}

	private static final Sample[] SAMPLES = {
			new Sample("As a user, I can see the sprint's work on the board", 1, 5, 0, true),
			new Sample("As a user, I can rank the backlog by dragging issues", 1, 3, 0, true),
			new Sample("Set up the build for the sample project", 2, 2, 0, false),
			new Sample("As a user, I can estimate an issue in story points", 1, 8, 1, true),
			new Sample("The board shows a wrong total after a filter change", 3, 1, 1, true),
			new Sample("As a user, I can close a sprint", 1, 5, 1, false),
			new Sample("As a user, I can see the velocity of past sprints", 1, 3, 2, false),
			new Sample("As a user, I can plan the next sprint", 1, 5, -1, false) };

	private static final Pattern PROJECT_JQL = Pattern.compile("(?i)\\s*project\\s*=\\s*(?:\"([^\"]*)\"|(\\S+))\\s*");

	private static final class Project {
		long id;
		String key;
		String name;
		String lead;
		int issueCount;
	}

	private static final class Issue {
		long id;
		String key;
		Project project;
		String summary;
		String[] type;
		int points;
		boolean done;
	}

	private static final class Board {
		long id;
		String name;
		Project project;
		final List<Sprint> sprints = new ArrayList<>();
	}

	private static final class Sprint {
		long id;
		String name;
		String state;
		final List<Issue> issues = new ArrayList<>();
	}

	static final class Plan {
		long id;
		int version;
		String title;
		String description;
	}

	private long lastId = 10000;

	private final Map<String, Project> projects = new LinkedHashMap<>();

	private final List<Issue> issues = new ArrayList<>();

	private final List<Board> boards = new ArrayList<>();

	private final List<String[]> links = new ArrayList<>();

	private final Map<String, Plan> plans = new LinkedHashMap<>();

	/**
	 * Creates the project of an AgileSampleProjectRequest with a scrum board and, when sampleData is
	 * set, sample issues in sprints.
	 */
	JsonObject createProject(JsonObject request) {
		String key = text(request, "projectKey");
		if (key == null) {
			throw new StandInException(400, "A project key is needed.");
		}
		if (projects.containsKey(key)) {
			throw new StandInException(400, "A project with key '" + key + "' already exists.");
		}
		Project project = new Project();
		project.id = ++lastId;
		project.key = key;
		project.name = text(request, "projectName");
		project.lead = text(request, "projectLeadUserName");
		projects.put(key, project);

		Board board = new Board();
		board.id = boards.stream().mapToLong(b -> b.id).max().orElse(0) + 1;
		board.name = text(request, "boardName");
		board.project = project;
		boards.add(board);
		if (request.has("sampleData") && request.get("sampleData").getAsBoolean()) {
			for (int i = 0; i < SPRINT_STATES.length; i++) {
				Sprint sprint = new Sprint();
				sprint.id = ++lastId;
				sprint.name = key + " Sprint " + (i + 1);
				sprint.state = SPRINT_STATES[i];
				board.sprints.add(sprint);
			}
			for (Sample sample : SAMPLES) {
				Issue issue = new Issue();
				issue.id = ++lastId;
				issue.key = key + "-" + ++project.issueCount;
				issue.project = project;
				issue.summary = sample.summary();
				issue.type = ISSUE_TYPES[sample.type()];
				issue.points = sample.points();
				issue.done = sample.done();
				issues.add(issue);
				if (sample.sprint() >= 0) {
					board.sprints.get(sample.sprint()).issues.add(issue);
				}
			}
		}

		JsonObject answer = new JsonObject();
		JsonObject projectJson = new JsonObject();
		projectJson.addProperty("id", project.id);
		projectJson.addProperty("key", key);
		answer.add("project", projectJson);
		JsonObject rapidView = new JsonObject();
		rapidView.addProperty("id", board.id);
		answer.add("rapidView", rapidView);
		return answer;
	}

	/**
	 * Removes the project with its issues, their links, its board and sprints.
	 */
	void deleteProject(String key) {
		Project project = projects.remove(key);
		if (project == null) {
			throw new StandInException(404, "No project could be found with key '" + key + "'.");
		}
		issues.removeIf(issue -> issue.project == project);
		links.removeIf(link -> issue(link[1]) == null || issue(link[2]) == null);
		boards.removeIf(board -> board.project == project);
	}

	JsonObject issueJson(String key, String baseUrl) {
		Issue issue = issue(key);
		if (issue == null) {
			throw new StandInException(404, "Issue Does Not Exist");
		}
		return toJson(issue, baseUrl);
	}

	/**
	 * Searches the issues: all of them, or those of one project for the JQL project = "name or key".
	 */
	JsonObject search(String jql, int startAt, int maxResults, String baseUrl) {
		List<Issue> found = issues;
		if (jql != null && !jql.isBlank()) {
			Matcher matcher = PROJECT_JQL.matcher(jql);
			if (!matcher.matches()) {
				throw new StandInException(400, "The stand-in only searches by project: " + jql);
			}
			String wanted = matcher.group(1) != null ? matcher.group(1) : matcher.group(2);
			Project project = projects.values().stream()
					.filter(p -> p.key.equalsIgnoreCase(wanted) || p.name.equalsIgnoreCase(wanted)).findFirst()
					.orElseThrow(() -> new StandInException(400,
							"The value '" + wanted + "' does not exist for the field 'project'."));
			found = issues.stream().filter(issue -> issue.project == project).toList();
		}
		JsonArray page = new JsonArray();
		for (int i = Math.max(startAt, 0); i < found.size() && page.size() < maxResults; i++) {
			page.add(toJson(found.get(i), baseUrl));
		}
		JsonObject answer = new JsonObject();
		answer.addProperty("startAt", startAt);
		answer.addProperty("maxResults", maxResults);
		answer.addProperty("total", found.size());
		answer.add("issues", page);
		return answer;
	}

	JsonObject linkTypes() {
		JsonArray types = new JsonArray();
		for (String[] type : LINK_TYPES) {
			JsonObject json = new JsonObject();
			json.addProperty("id", type[0]);
			json.addProperty("name", type[1]);
			json.addProperty("inward", type[2]);
			json.addProperty("outward", type[3]);
			types.add(json);
		}
		JsonObject answer = new JsonObject();
		answer.add("issueLinkTypes", types);
		return answer;
	}

	/**
	 * Links two issues, given as {"type":{"id"},"inwardIssue":{"key"},"outwardIssue":{"key"}}.
	 */
	void link(JsonObject request) {
		String typeId = text(request.getAsJsonObject("type"), "id");
		String inward = text(request.getAsJsonObject("inwardIssue"), "key");
		String outward = text(request.getAsJsonObject("outwardIssue"), "key");
		boolean knownType = false;
		for (String[] type : LINK_TYPES) {
			knownType |= type[0].equals(typeId);
		}
		if (!knownType) {
			throw new StandInException(404, "No issue link type with id '" + typeId + "' found.");
		}
		if (issue(inward) == null || issue(outward) == null) {
			throw new StandInException(404, "Issue Does Not Exist");
		}
		links.add(new String[] { typeId, inward, outward });
	}

	JsonObject agileCustomFields() {
		JsonObject answer = new JsonObject();
		for (String[] field : AGILE_FIELDS) {
			JsonObject json = new JsonObject();
			json.addProperty("id", field[1]);
			json.addProperty("name", field[2]);
			answer.add(field[0], json);
		}
		return answer;
	}

	JsonObject views() {
		JsonArray views = new JsonArray();
		for (Board board : boards) {
			JsonObject view = boardJson(board);
			JsonObject filter = new JsonObject();
			filter.addProperty("name", "Filter for " + board.name);
			filter.addProperty("query", "project = " + board.project.key + " ORDER BY Rank ASC");
			view.add("filter", filter);
			JsonObject admin = new JsonObject();
			admin.addProperty("key", board.project.lead);
			JsonArray userKeys = new JsonArray();
			userKeys.add(admin);
			JsonObject boardAdmins = new JsonObject();
			boardAdmins.add("userKeys", userKeys);
			boardAdmins.add("groupKeys", new JsonArray());
			view.add("boardAdmins", boardAdmins);
			views.add(view);
		}
		JsonObject answer = new JsonObject();
		answer.add("views", views);
		return answer;
	}

	/**
	 * The configuration of a board, or of the first board when no id is given.
	 */
	JsonObject boardConfig(String rapidViewId, String user) {
		Board board = rapidViewId == null ? boards.stream().findFirst()
				.orElseThrow(() -> new StandInException(404, "There are no boards.")) : board(rapidViewId);

		JsonObject userConfig = new JsonObject();
		userConfig.addProperty("name", user);
		userConfig.addProperty("displayName", user);
		userConfig.addProperty("canCreateBoard", true);
		JsonObject epicConfig = new JsonObject();
		epicConfig.addProperty("epicIssueTypeId", ISSUE_TYPES[0][0]);
		epicConfig.addProperty("epicIssueTypeName", ISSUE_TYPES[0][1]);
		epicConfig.addProperty("epicLinkFieldId", AGILE_FIELDS[2][1]);
		epicConfig.addProperty("epicLinkFieldName", AGILE_FIELDS[2][2]);
		JsonObject sprintConfig = new JsonObject();
		sprintConfig.addProperty("sprintFieldId", AGILE_FIELDS[6][1]);
		JsonObject globalConfig = new JsonObject();
		globalConfig.add("userConfig", userConfig);
		globalConfig.add("epicConfig", epicConfig);
		globalConfig.add("sprintConfig", sprintConfig);
		globalConfig.addProperty("parallelSprints", false);

		JsonObject estimation = new JsonObject();
		estimation.addProperty("id", "field_" + STORY_POINTS);
		estimation.addProperty("fieldId", STORY_POINTS);
		estimation.addProperty("name", AGILE_FIELDS[0][2]);
		JsonArray columns = new JsonArray();
		for (String column : new String[] { "To Do", "In Progress", "Done" }) {
			JsonObject json = new JsonObject();
			json.addProperty("name", column);
			columns.add(json);
		}
		JsonObject view = boardJson(board);
		view.add("estimationStatistic", estimation);
		view.add("columns", columns);
		view.add("swimlanes", new JsonArray());
		view.add("quickFilters", new JsonArray());

		JsonObject answer = new JsonObject();
		answer.add("globalConfig", globalConfig);
		answer.add("currentViewConfig", view);
		return answer;
	}

	/**
	 * The closed sprints of a board, with the story points that each was estimated at and completed.
	 */
	JsonObject velocity(String rapidViewId) {
		JsonArray sprints = new JsonArray();
		JsonObject entries = new JsonObject();
		for (Sprint sprint : board(rapidViewId).sprints) {
			if (!sprint.state.equals("CLOSED")) {
				continue;
			}
			JsonObject json = new JsonObject();
			json.addProperty("id", sprint.id);
			json.addProperty("name", sprint.name);
			json.addProperty("state", sprint.state);
			sprints.add(json);
			int estimated = 0;
			int completed = 0;
			for (Issue issue : sprint.issues) {
				estimated += issue.points;
				completed += issue.done ? issue.points : 0;
			}
			JsonObject entry = new JsonObject();
			entry.add("estimated", points(estimated));
			entry.add("completed", points(completed));
			entries.add(String.valueOf(sprint.id), entry);
		}
		JsonObject answer = new JsonObject();
		answer.add("sprints", sprints);
		answer.add("velocityStatEntries", entries);
		return answer;
	}

	JsonObject plans() {
		JsonArray collection = new JsonArray();
		for (Plan plan : plans.values()) {
			JsonObject json = new JsonObject();
			json.addProperty("id", plan.id);
			json.addProperty("title", plan.title);
			json.addProperty("version", plan.version);
			collection.add(json);
		}
		JsonObject answer = new JsonObject();
		answer.add("collection", collection);
		return answer;
	}

	/**
	 * Stores the plan of a RestCreatePlanRequest and answers its id and version.
	 */
	JsonObject createPlan(JsonObject request) {
		Plan plan = new Plan();
		plan.id = plans.values().stream().mapToLong(p -> p.id).max().orElse(0) + 1;
		plan.version = 1;
		plan.title = text(request, "name");
		plan.description = text(request, "description");
		plans.put(String.valueOf(plan.id), plan);
		return planData(plan);
	}

	JsonObject deletePlan(String id) {
		Plan plan = plan(id);
		plans.remove(id);
		return planData(plan);
	}

	Plan plan(String id) {
		Plan plan = plans.get(id);
		if (plan == null) {
			throw new StandInException(404, "No plan with id '" + id + "'.");
		}
		return plan;
	}

	List<Plan> plansByTitle() {
		List<Plan> byTitle = new ArrayList<>(plans.values());
		byTitle.sort(Comparator.comparing(plan -> plan.title));
		return byTitle;
	}

	void editPlan(String id, String title, String description) {
		Plan plan = plan(id);
		plan.title = title;
		plan.description = description;
		plan.version++;
	}

	private static JsonObject boardJson(Board board) {
		JsonObject json = new JsonObject();
		json.addProperty("id", board.id);
		json.addProperty("name", board.name);
		json.addProperty("canEdit", true);
		json.addProperty("sprintSupportEnabled", true);
		return json;
	}

	private static JsonObject planData(Plan plan) {
		JsonObject data = new JsonObject();
		data.addProperty("id", plan.id);
		data.addProperty("version", plan.version);
		JsonObject answer = new JsonObject();
		answer.add("data", data);
		return answer;
	}

	private Board board(String rapidViewId) {
		return boards.stream().filter(board -> String.valueOf(board.id).equals(rapidViewId)).findFirst()
				.orElseThrow(() -> new StandInException(404, "No board with id '" + rapidViewId + "'."));
	}

	private Issue issue(String key) {
		return issues.stream().filter(issue -> issue.key.equals(key)).findFirst().orElse(null);
	}

	private static JsonObject toJson(Issue issue, String baseUrl) {
		JsonObject type = new JsonObject();
		type.addProperty("id", issue.type[0]);
		type.addProperty("name", issue.type[1]);
		type.addProperty("iconUrl", baseUrl + "/images/icons/issuetypes/" + issue.type[2] + ".svg");
		JsonObject project = new JsonObject();
		project.addProperty("id", String.valueOf(issue.project.id));
		project.addProperty("key", issue.project.key);
		project.addProperty("name", issue.project.name);
		JsonObject status = new JsonObject();
		// Real Jira takes an issue's status from its workflow. Here an issue can only be Done or
		// To Do, depending on the done flag.
		status.addProperty("name", issue.done ? "Done" : "To Do");
		JsonObject fields = new JsonObject();
		fields.addProperty("summary", issue.summary);
		fields.add("issuetype", type);
		fields.add("project", project);
		fields.add("status", status);
		fields.addProperty(STORY_POINTS, issue.points);
		JsonObject json = new JsonObject();
		json.addProperty("id", String.valueOf(issue.id));
		json.addProperty("key", issue.key);
		json.addProperty("self", baseUrl + "/rest/api/2/issue/" + issue.id);
		json.add("fields", fields);
		return json;
	}

	private static JsonObject points(int value) {
		JsonObject json = new JsonObject();
		json.addProperty("value", value);
		json.addProperty("text", String.valueOf(value));
		return json;
	}

	private static String text(JsonObject json, String name) {
		return json == null || !json.has(name) || json.get(name).isJsonNull() ? null : json.get(name).getAsString();
	}
}
