package com.quanorel.ingage.app.activity.entity;

/**
 * Form entity with nothing to prepare or apply.
 */
class EntityDataCollector extends FormEntityBase {

	/**
	 * Only keeps the owner; both value hooks do nothing.
	 */
	EntityDataCollector(EntityDataHolder owner) {
		this.owner = owner;
	}

	final EntityDataHolder owner;

	@Override
	protected void prepareValues() {
	}

	@Override
	protected void applyValues() {
	}

}
