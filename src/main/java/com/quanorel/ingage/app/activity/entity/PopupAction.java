package com.quanorel.ingage.app.activity.entity;

/**
 * Form entity with nothing to prepare or apply.
 */
class PopupAction extends FormEntityBase {

	/**
	 * Only keeps the owner; both value hooks do nothing.
	 */
	PopupAction(EntityDataHolder owner) {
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
