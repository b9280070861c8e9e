package com.bytedance.awemeopen

/**
 * The SDK's extension service, registered in ServiceRegistry; nothing in the SDK asks it for
 * anything yet.
 */
interface IExtensionService : AoService
