/*
 * Names a reply that MessageSender sends by type. Each constant holds its dotted path in
 * Messages/message.yml, which MessageManager.getMessage(MessageType) reads through getPath().
 */
package ir.fendatix.respawnNearby.Managers;

public enum MessageType {
	NO_PERMISSION("messages.no-permission"),
	RESPAWN_SUCCESS("messages.respawn-success"),
	RESPAWN_FAILED("messages.respawn-failed");

	private final String path;

	MessageType(String path) {
		this.path = path;
	}

	public String getPath() {
		return path;
	}
}
